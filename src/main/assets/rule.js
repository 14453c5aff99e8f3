function setCompany(n){company.textContent=n}function textModify(n){app.textContent=n}
